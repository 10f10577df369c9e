/*
 * Puts the title and content strings carried as extras on the starting Intent into two text views.
 * ButterKnife fills those views from the layout through the generated DetailActivity_ViewBinding.
 */
package com.lorvenia.okgooglecommands;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the title and content of the command tapped on the home screen.
 */
public class DetailActivity extends AppCompatActivity {

    @BindView(R.id.xTvTitle)
    TextView xTvTitle;

    @BindView(R.id.xTvContent)
    TextView xTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // This must follow setContentView, because the binding looks each id up in the content
        // view and fails if a view is missing.
        ButterKnife.bind(this);

        // A missing extra gives null here.
        xTvTitle.setText(getIntent().getStringExtra("title"));
        xTvContent.setText(getIntent().getStringExtra("content"));
    }
}
