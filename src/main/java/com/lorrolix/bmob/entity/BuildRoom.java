/*
 * Plain data holder for a stored room record: an owning user id, a room name, two step strings and
 * a last-modified value, with getters, setters and a toString for debugging.
 */
package com.lorrolix.bmob.entity;

public class BuildRoom {
    private String objectId;
    private String userId;
    private String roomName;
    /**
     * Both step fields are opaque strings here; this class neither parses nor checks their
     * content.
     */
    private String historySteps;
    private String currentSteps;
    /**
     * Boxed Long, so it stays null until set and toString then prints "null"; nothing in this
     * class fills it in automatically.
     */
    private Long lastModified;

    public String getCurrentSteps() {
        return currentSteps;
    }

    public String getHistorySteps() {
        return historySteps;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrentSteps(String currentSteps) {
        this.currentSteps = currentSteps;
    }

    public void setHistorySteps(String historySteps) {
        this.historySteps = historySteps;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BuildRoom{" +
                "objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", historySteps='" + historySteps + '\'' +
                ", currentSteps='" + currentSteps + '\'' +
                ", lastModified=" + lastModified +
                '}';
    }
}
