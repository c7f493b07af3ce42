/*
 * Converts each Summary into a PhotoRequest carrying its caption and photo id; the sort key stays
 * at its default of 0.
 */
package app.core;

class RequestMapper implements Func1 {

    final PhotoDocPresenter presenter;

    RequestMapper(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return toRequest((Summary) o);
    }

    public PhotoRequest toRequest(Summary photo) {
        return new PhotoRequest().setCaption(photo.getCaption())
                .setPhotoId(photo.getPhotoId());
    }

}
