/*
 * Forwards the Boolean emitted by the photo check into the owning screen's photoCheckPassed field,
 * and turns any error into an ErrorCodeException with code 2000.
 */
package app.core;

class PhotoCountCallback extends Subscriber {
	
	final AnticipativeClosureScreen owner;
	
	PhotoCountCallback(AnticipativeClosureScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void onNext(Object data) {
		setPhotoCheckPassed((Boolean) data);
	}
	
	@Override
	public void onCompleted() {
		// completion needs no handling
	}
	
	@Override
	public void onError(Throwable e) {
		throw new ErrorCodeException(2000, e).withDetail("Failed to count Photod for Stops");
	}
	
	public void setPhotoCheckPassed(Boolean bool) {
		owner.photoCheckPassed = bool;
	}
}
