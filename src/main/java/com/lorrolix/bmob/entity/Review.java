/*
 * Plain data holder that pairs a userId with a locale string and a text content, with getters,
 * setters and a toString that quotes every field.
 */
package com.lorrolix.bmob.entity;

public class Review {
    private String objectId;
    private String userId;
    /**
     * locale is an unchecked string; nothing here validates its format or ties it to the language
     * of the content.
     */
    private String locale;
    private String content;

    public String getContent() {
        return content;
    }

    public String getLocale() {
        return locale;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Review{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", locale='" + locale + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
