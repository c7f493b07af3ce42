/*
 * Collects the settings of one notification through the nested Builder and turns them into an
 * Android Notification through a NotificationFactory. Each Builder setter stores one value and
 * returns the same builder, so calls can be chained. Builder.build checks that a category was
 * chosen, then copies every builder field into a new AppNotification that holds its own new
 * factory. build(Context) and show(Context, int) both hand this object to createNotification. show
 * also posts the result through NotificationManagerHelper under the caller's id. The getters give
 * the factory side read access to the stored values.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class AppNotification {

    private NotificationFactory notificationBuilder;
    private Category category;
    private String channelId;
    private String title;
    private String contentText;
    private String subtitle;
    private RemoteViews contentView;
    private PendingIntent contentIntent;
    private boolean ongoing;
    private boolean autoCancel;

    /**
     * Protected, so notifications are normally created through Builder.build. Each field is copied
     * here, so reassigning a builder field later does not change this notification.
     */
    protected AppNotification(NotificationFactory notificationBuilder, Builder builder) {
        this.notificationBuilder = notificationBuilder;
        this.category = builder.category;
        this.channelId = builder.channelId;
        this.title = builder.title;
        this.contentText = builder.contentText;
        this.subtitle = builder.subtitle;
        this.contentView = builder.contentView;
        this.contentIntent = builder.contentIntent;
        this.ongoing = builder.ongoing;
        this.autoCancel = builder.autoCancel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public enum Category {
        SILENT, IMPORTANT
    }

    /**
     * Each call asks the factory again; this object does not keep a built Notification.
     */
    public Notification build(Context context) {
        return notificationBuilder.createNotification(context, this);
    }

    /**
     * Builds a new Notification on every call instead of reusing an earlier build() result, then
     * posts it under the given id.
     */
    public void show(Context context, int id) {
        NotificationManagerHelper.notify2(context, id, notificationBuilder.createNotification(context, this));
    }

    public Category getCategory() {
        return category;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public boolean isAutoCancel() {
        return autoCancel;
    }

    public static class Builder {
        private Category category;
        private String channelId;
        private String title;
        private String contentText;
        private String subtitle;
        private RemoteViews contentView;
        private PendingIntent contentIntent;
        private boolean ongoing;
        private boolean autoCancel;

        /**
         * Package-private, so code outside app.core gets builders only from
         * AppNotification.builder().
         */
        Builder() {
        }

        public Builder setCategory(Category category) {
            this.category = category;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subTitle) {
            this.subtitle = subTitle;
            return this;
        }

        /** The ticker, shown from the contentText slot (see NotificationContentBuilder). */
        public Builder setTicker(String ticker) {
            // setTicker and setContentText write the same field, so whichever is called last wins.
            // For example, setContentText("a") followed by setTicker("b") leaves contentText as
            // "b".
            this.contentText = ticker;
            return this;
        }

        /** The extra line under the text; an empty one is hidden. */
        public Builder setText(String text) {
            // setText and setSubtitle share the subtitle field, so the later call overwrites the
            // earlier one.
            this.subtitle = text;
            return this;
        }

        public Builder setContentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        /** StopUpdateNotifier's name for setContentView. */
        public Builder setContent(RemoteViews contentView) {
            return setContentView(contentView);
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        /**
         * Category is the only required value. Channel id, texts, view and intent may stay null,
         * and ongoing and autoCancel default to false.
         */
        public AppNotification build() {
            // A builder with no setCategory call fails here with IllegalArgumentException, and no
            // notification is created.
            if (category == null) {
                throw new IllegalArgumentException("Category not set.");
            }
            return new AppNotification(new NotificationFactory(), this);
        }
    }
}
