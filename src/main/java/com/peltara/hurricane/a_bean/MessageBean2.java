/*
 * Groups messages into three separate lists: plain, global and top. Each list holds MessageDTO
 * items with a title, a body, a separate text body, a creation time, a link, a read flag and a
 * type. Each list getter returns the stored list when one is set. Otherwise it returns a new empty
 * ArrayList that is not stored, so anything added to that list never reaches the bean. MessageDTO
 * identity rests on its int id alone, so collections of messages are de-duplicated or searched by
 * id.
 */
package com.peltara.hurricane.a_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageBean2 {

    private List<MessageDTO> message;
    private List<MessageDTO> globalMessage;
    private List<MessageDTO> topMessage;

    public List<MessageDTO> getGlobalMessage() {
        if (globalMessage == null) {
            return new ArrayList<>();
        }
        return globalMessage;
    }

    public void setGlobalMessage(List<MessageDTO> globalMessage) {
        this.globalMessage = globalMessage;
    }

    public List<MessageDTO> getMessage() {
        if (message == null) {
            return new ArrayList<>();
        }
        return message;
    }

    public void setMessage(List<MessageDTO> message) {
        this.message = message;
    }

    public List<MessageDTO> getTopMessage() {
        if (topMessage == null) {
            return new ArrayList<>();
        }
        return topMessage;
    }

    public void setTopMessage(List<MessageDTO> topMessage) {
        this.topMessage = topMessage;
    }

    /**
     * Implements Serializable, so every field, including the public topType and messageType, must
     * stay a serializable type for serialization to keep working.
     */
    public static class MessageDTO implements Serializable {

        /**
         * id : 2
         * title : 标题2
         * body : 消息主体2
         * createTime : 1652950520269
         * linkUrl : 链接2
         * isRead : 0
         */

        private int id;
        private String title;

        private String body;
        /**
         * Kept apart from body with its own getter and setter. Both return an empty string when
         * missing, so an empty result does not tell which one was supplied.
         */
        private String textBody;
        private String createTime;
        private String linkUrl;
        private int isRead;
        private int type;

        /**
         * Public fields with no accessors, read and written directly. They start at 0 and take no
         * part in equals or hashCode.
         */
        public int topType;

        public int messageType;

        public String getBody() {
            if (body == null) return "";
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCreateTime() {
            if (createTime == null) return "";
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getLinkUrl() {
            if (linkUrl == null) return "";
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTextBody() {
            if (textBody == null) return "";
            return textBody;
        }

        public void setTextBody(String textBody) {
            this.textBody = textBody;
        }

        public String getTitle() {
            if (title == null) return "";
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Compares only id. Two messages with id 2 but different titles or read flags are equal,
         * so List.contains, List.remove or a HashSet treat them as the same message.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MessageDTO that = (MessageDTO) o;
            return id == that.id;
        }

        /**
         * Hashes id alone so that it agrees with equals. For id 2, Objects.hash gives 31 * 1 + 2 =
         * 33.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

    }
}
