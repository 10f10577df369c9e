/*
 * Callback contract that receives a subject and content string pair.
 */
package com.lorvenia.okgooglecommands.interfaces;

public interface onClicksEvent {
    void onClick(String subject, String content);
}
