/*
 * Data holder for a room record: id, owning user id, room name, history and current step strings,
 * a numeric last-modified value, and creation and update dates. Each field has one getter and one
 * setter.
 */
package cn.lorrolix.restful.entity;

import java.util.Date;

public class BuildRoom {
    /**
     * Every field is a wrapper type or a String, so any of them can be null until set. The getters
     * return the stored value with no default.
     */
    private Integer id;
    private Integer userId;
    private String roomName;
    private String historySteps;
    private String currentSteps;
    private Long lastModified;
    private Date createdAt;
    private Date updatedAt;

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrentSteps() {
        return currentSteps;
    }

    public String getHistorySteps() {
        return historySteps;
    }

    public Integer getId() {
        return id;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public String getRoomName() {
        return roomName;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentSteps(String currentSteps) {
        this.currentSteps = currentSteps;
    }

    public void setHistorySteps(String historySteps) {
        this.historySteps = historySteps;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * The three string fields are wrapped in single quotes, so an empty value prints as '' while
     * null prints as null.
     */
    @Override
    public String toString() {
        return "BuildRoom{" +
                "id=" + id +
                ", userId=" + userId +
                ", roomName='" + roomName + '\'' +
                ", historySteps='" + historySteps + '\'' +
                ", currentSteps='" + currentSteps + '\'' +
                ", lastModified=" + lastModified +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
