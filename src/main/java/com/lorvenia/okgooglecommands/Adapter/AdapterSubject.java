/*
 * Shows a list of DataModel items as RecyclerView rows, each with an icon and a subject, and
 * reports row taps to an onClicksEvent listener. onCreateViewHolder inflates the raw_command
 * layout, ViewHolder binds its views with ButterKnife, and onBindViewHolder fills those views for
 * the item at a given position. The constructor keeps the caller's list reference, so getItemCount
 * and each bind read that same list.
 */
package com.lorvenia.okgooglecommands.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.lorvenia.okgooglecommands.R;
import com.lorvenia.okgooglecommands.interfaces.onClicksEvent;
import com.lorvenia.okgooglecommands.model.DataModel;

import java.util.ArrayList;

public class AdapterSubject extends RecyclerView.Adapter<AdapterSubject.ViewHolder> {

    ArrayList<DataModel> dataList;
    Context context;
    onClicksEvent mlistener;

    public AdapterSubject(Context activity, ArrayList<DataModel> modelArrayList, onClicksEvent event) {
        this.context = activity;
        this.dataList = modelArrayList;
        this.mlistener = event;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_command, parent, false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DataModel model = dataList.get(position);

        // The font is read from assets again on every bind.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/roboto.ttf");
        holder.xTvSubject.setText(model.getSubject());
        holder.xTvSubject.setTypeface(custom_font);

        // Picasso shows the placeholder until the icon loads, and fit() scales the image to the
        // ImageView's bounds.
        Picasso.with(context)
                .load(model.getIcon())
                .placeholder(R.drawable.placeholder)
                .fit()
                .into(holder.xIvIcon, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });

        // The listener captures this position's model, so a tap reports that item's subject and
        // content.
        holder.xLlCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.onClick(model.getSubject(), model.getContent());
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.xLlCommand)
        LinearLayout xLlCommand;

        @BindView(R.id.xIvIcon)
        ImageView xIvIcon;

        @BindView(R.id.xTvSubject)
        TextView xTvSubject;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // AdapterSubject$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
