/*
 * A command as stored in Realm, with its id, icon, subject and content read and written through
 * getters and setters. The id is the primary key, so it names one stored row.
 */
package com.lorvenia.okgooglecommands.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DataModel extends RealmObject {

    /**
     * Two objects with the same id stand for the same row.
     */
    @PrimaryKey
    private int id;
    private String icon;
    private String subject;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
