/*
 * Holds one message record: an unread marker and a type code on the outer object, and the message
 * details in a nested MessageEntity. Both classes only store and return values. No setter
 * validates its input, so each field stays null, 0 or false until it is set.
 */
package ec.mrjtools.been;

public class MessageType {

    private String unread;
    /**
     * This field is separate from MessageEntity's own type field, and setting one never changes
     * the other.
     */
    private int type;
    private MessageEntity message;

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public String getUnread() {
        return unread;
    }

    public int getType() {
        return type;
    }

    public MessageEntity getMessage() {
        return message;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing MessageType and is
     * created as outer.new MessageEntity(). It also keeps a hidden reference to that outer object.
     */
    public class MessageEntity {

        private String fromFullname;
        private String fromUid;
        private String id;
        /**
         * It is read through isState(), which follows the JavaBeans naming for boolean properties.
         */
        private boolean state;
        private int type;
        private String title;
        private String createAt;
        private String content;

        public void setFromFullname(String fromFullname) {
            this.fromFullname = fromFullname;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFromFullname() {
            return fromFullname;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getId() {
            return id;
        }

        public boolean isState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getContent() {
            return content;
        }
    }
}
