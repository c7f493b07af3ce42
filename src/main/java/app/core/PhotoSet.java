/*
 * Parcelable set of photo requests, deleted photo ids and a revision number; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoSet implements Parcelable {

    public static final Creator<PhotoSet> CREATOR = new PhotoSetCreator();

    private long revision = 0L;
    private final List<PhotoRequest> photos = new ArrayList();
    private final Set<Long> deletedIds = new HashSet();

    public PhotoSet() {
    }

    protected PhotoSet(Parcel in) {
        revision = in.readLong();
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
            Long photoId = in.readLong();
            String photo = in.readString();
            // The -1 marker reads back as a null photo id, so a stored id of -1 also comes back as
            // null.
            photos.add(new PhotoRequest().setPhotoId(photoId == -1 ? null : photoId)
                    .setCaption(photo));
        }
        count = in.readInt();
        for (int i = 0; i < count; ++i) {
            deletedIds.add(in.readLong());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is revision, photo count, then id (or -1 for null) and caption for each photo,
        // then deleted count and each deleted id; one photo (12, "a") with deleted {4} writes rev,
        // 1, 12, "a", 1, 4.
        dest.writeLong(revision);
        dest.writeInt(photos.size());
        for (PhotoRequest photo : photos) {
            // sortKey is not written, so photos read back with sort key 0.
            dest.writeLong(photo.getPhotoId() != null ? photo.getPhotoId() : -1);
            dest.writeString(photo.getCaption());
        }
        dest.writeInt(deletedIds.size());
        for (Long del : deletedIds) {
            dest.writeLong(del);
        }
    }

    public long getRevision() {
        return revision;
    }

    /**
     * Returns the list field itself, so changes made by callers alter this set.
     */
    public List<PhotoRequest> getPhotos() {
        return photos;
    }

    public PhotoSet addPhotos(List<PhotoRequest> photos) {
        this.photos.addAll(photos);
        return this;
    }

    public Set<Long> getDeletedIds() {
        return deletedIds;
    }

    public PhotoSet addDeletedIds(Set<Long> deletedIds) {
        this.deletedIds.addAll(deletedIds);
        return this;
    }

}
