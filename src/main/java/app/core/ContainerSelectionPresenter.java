package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Loads container details for the scanned ids and returns the user's pick to the calling activity.
 */
public class ContainerSelectionPresenter extends BasePresenter4<ContainerSelectionActivity> {
	final PackageInfoLoader containerService;
	final String barcode;
	private final long[] ids;
	Subscription2 subscription;

	public ContainerSelectionPresenter(ContainerSelectionActivity view, Bundle bundle,
			PackageInfoLoader containerService,
			SubscribeSchedulerProvider subscribeSchedulerProvider,
			ObserveSchedulerProvider observeSchedulerProvider) {
		super(ContainerSelectionPresenter.class.getName(), view);
		this.containerService = containerService;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
		// The bundle must hold "barcode" and a long array under "ids"; both keys are also used
		// when the result is built.
		this.barcode = bundle.getString("barcode");
		this.ids = bundle.getLongArray("ids");
	}

	public void onStop() {
		super.onStop();
		// Loading runs on the subscribe scheduler and results arrive on the observe scheduler. The
		// subscription is kept so onDestroy (the screen's stop) can cancel it.
		this.subscription = this.containerService.loadPackageInfo(PrimitiveListUtils.toLongList(this.ids))
				.subscribeOn(this.subscribeSchedulerProvider.getScheduler())
				.observeOn(this.observeSchedulerProvider.getScheduler())
				.subscribe(new ContainerInfoSubscriber(this));
	}

	public void onDestroy() {
		// The subscription is null if the screen stops before it started.
		if (this.subscription != null) {
			this.subscription.unsubscribe();
		}
		super.onDestroy();
	}

	public void selectContainer(ContainerInfo container) {
		this.logger.info("Container {}/{} selected.", Long.valueOf(container.getId()), container.getName());
		Intent data = new Intent();
		data.putExtra("id", container.getId());
		data.putExtra("barcode", this.barcode);
		// The caller receives the container id under "id" and the original barcode.
		this.view.setResult(Activity.RESULT_OK, data);
		this.view.finish();
	}

	ContainerInfo toContainerInfo(PackageInfo2 info) {
		// The item status is unboxed with intValue(), so a null status throws here.
		return new ContainerInfo().setId(info.getContainer().getId())
				.setName(info.getContainer().getName())
				.setCode(info.getItem().getRouteId())
				.setStatus(info.getItem().getPassengers().intValue());
	}
}
