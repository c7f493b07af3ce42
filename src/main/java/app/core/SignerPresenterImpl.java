/*
 * Drives the signer screen. On create it loads the order info, turns it into a SignerHeader for
 * the view, then loads the signer names, normalizes their titles and shows them with a signer
 * prefilled from StopDataHolder. Both loads share one pipeline shape: a mapped source, the
 * subscribe scheduler, the observe scheduler and a subscriber that reports to the view at
 * completion. The signer load follows the header load whether it completes or fails. submit checks
 * the entered signer against the repository's rules before saving it.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.Single;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.OperatorDistinctUntilChanged;
import app.core.ObserverSubscriber;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class SignerPresenterImpl
    extends BasePresenter3<SignerView>
    implements SignerPresenter
{
    /**
     * Supplies the header info, the signer names, type, count and length limits, the
     * identification rule and the store used by submit.
     */
    private final PackageCounts signerRepository;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SignerPresenterImpl(
        SignerView view, PackageCounts signerRepository, SubscribeSchedulerProvider interactor,
        ObserveSchedulerProvider router)
    {
        super(SignerPresenterImpl.class.getName(), view);

        this.signerRepository = signerRepository;
        this.interactor = interactor;
        this.router = router;
    }

    SignerHeader buildHeader(OrderSummaryBundle info) {
        SignerHeader header = new SignerHeader();

        // With one package, its display name is the title and the contact the subtitle. Otherwise,
        // including zero packages, the contact is the title and the subtitle is the plural
        // resource chosen and formatted with the package count. For example, 3 packages select the
        // plural form for 3 and fill in 3.
        if (info.getPackages().size() == 1) {
            header.setTitle(info.getPackages().get(0).getDisplayName());
            header.setSubtitle(info.getContact().getName());
        } else {
            header.setTitle(info.getContact().getName());

            header.setSubtitle(view.getContext4().getResources().getQuantityString(
                R.plurals.signer_header_info_text, info.getPackages().size(), info.getPackages().size()));
        }

        // The limits come straight from the repository; getMaxLength is the same value submit
        // enforces.
        header.setType(signerRepository.getType());
        header.setMinLength(signerRepository.getMinLength());
        header.setCount(signerRepository.getCount());
        header.setMaxLength(signerRepository.getMaxLength());

        return header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadHeader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.clear();
    }

    /**
     * The scalar and non-scalar branches mirror loadSummary in the summary presenters. The
     * completion hook added below is what starts the signer load.
     */
    private void loadHeader() {
        Observable<SignerHeader> headerObservable = createHeaderObservable();

        // Run the source on the subscribe scheduler
        Scheduler workScheduler = interactor.getScheduler();
        Observable subscribed;
        if (headerObservable instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) headerObservable).scalarScheduleOn(workScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(headerObservable, workScheduler));
        }

        // Deliver the results on the observe scheduler
        Scheduler resultScheduler = router.getScheduler();
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(resultScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(resultScheduler, RxRingBuffer.SIZE);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        // doOnCompleted fires only on completion, so a failed header load reaches the signers
        // through HeaderSubscriber.onError instead. Either way loadSigners runs once per header
        // load.
        Observable withSignerLoad = observed.doOnCompleted(new SignerListLoader(this));
        subscriptions.add(Observable.subscribe(new HeaderSubscriber(), withSignerLoad));
    }

    private Observable<SignerHeader> createHeaderObservable() {
        return Observable.create(new OnSubscribeMap(signerRepository.loadInfo(), new HeaderMapper3(this)));
    }

    /**
     * Entered from SignerListLoader after the header completes or from HeaderSubscriber.onError.
     * Each call adds another subscription to the shared set.
     */
    final void loadSigners() {
        Observable<Signer> signersObservable = createSignersObservable();

        // Run the source on the subscribe scheduler
        Scheduler workScheduler = interactor.getScheduler();
        Observable subscribed;
        if (signersObservable instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) signersObservable).scalarScheduleOn(workScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(signersObservable, workScheduler));
        }

        // Deliver the results on the observe scheduler
        Scheduler resultScheduler = router.getScheduler();
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(resultScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(resultScheduler, RxRingBuffer.SIZE);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        subscriptions.add(Observable.subscribe(new SignersSubscriber(), observed));
    }

    private Observable<Signer> createSignersObservable() {
        Observable source = signerRepository.loadSigners();
        // OperatorDistinctUntilChanged drops a TextValue equal to the one just before it, so only
        // adjacent repeats collapse: A, A, B, A becomes A, B, A.
        Observable lifted = Observable.create(new OnSubscribeLift(source.onSubscribe, OperatorDistinctUntilChanged.Holder.INSTANCE));

        // The distinct TextValues are then mapped one by one to Signer through SignerMapper and
        // toSigner.
        return Observable.create(new OnSubscribeMap(lifted, new SignerMapper(this)));
    }

    Signer toSigner(TextValue obj) {
        // With no title set yet, getFullName is just the trimmed value, so normalizeTitle sees the
        // raw text. With a title string T, a value starting with T in any letter case plus a space
        // becomes title T and the remaining name.
        Signer signer = new Signer()
            .setName(obj.getValue());

        normalizeTitle(signer);

        return signer;
    }

    private void normalizeTitle(Signer item) {
        String value = item.getFullName();

        // Both checks compare lower-cased text and need a following space, so a bare title with
        // nothing after it stays as the name. If both prefixes match, the second check runs last
        // and its title wins.
        if (value.toLowerCase().startsWith(getString8(R.string.signer_title_mrs).toLowerCase() + " ")) {
            item.setTitle(getString8(R.string.signer_title_mrs));
        }

        if (value.toLowerCase().startsWith(getString8(R.string.signer_title_mr).toLowerCase() + " ")) {
            item.setTitle(getString8(R.string.signer_title_mr));
        }

        // (?i) makes the strip case-insensitive and ^ anchors it, so at most one leading title and
        // its space are removed, with the mrs alternative tried first. When no title leads, the
        // name becomes the full name unchanged.
        value = value.replaceFirst("(?i)^(" +
            getString8(R.string.signer_title_mrs) + "|" +
            getString8(R.string.signer_title_mr) + ") ", "");

        item.setName(value);
    }

    @Override
    public void submit() {
        Signer info = view.getSigner();
        // Checks run in order and stop at the first failure: name present, identification when
        // required, then full-name length. For example, with a maximum of 30, title "Mr" and a
        // 28-character name give 2+1+28 = 31 and fail as too long.
        if (TextUtils.isEmpty(info.getName())) {
            view.showNameError(getString8(R.string.signer_signer_required));
            return;
        }

        if (signerRepository.isIdentificationRequired() && TextUtils.isEmpty(info.getIdentification())) {
            view.showIdentificationError(getString8(R.string.signer_identification_required));
            return;
        }

        if (info.getFullName().length() > signerRepository.getMaxLength()) {
            view.showNameError(getString8(R.string.signer_signer_too_long));
            return;
        }

        // Title, name and identification are saved as separate values; identification may still be
        // null when it is not required.
        Single<Void> builder = signerRepository.getSignerStore()
            .save(info.getTitle(), info.getName(), info.getIdentification());

        SignerSubscriber observer = new SignerSubscriber(this);

        // onStart is invoked directly before subscribing, because the observer is handed over
        // wrapped in ObserverSubscriber.
        observer.onStart();

        builder.subscribe(new ObserverSubscriber<>(observer));
    }

    @Override
    public void showInfo() {
        // Posts a ShowTaskStatus with visibility false on the default EventBus; no presenter state
        // changes.
        EventBus.getDefault().post(new ShowTaskStatus().setVisible(false));
    }

    /**
     * Stores the header passed to d and shows it in aT_. If none arrived, showHeader receives
     * null. b shows no header but still loads the signers.
     */
    class HeaderSubscriber extends Subscriber<SignerHeader> {
        private SignerHeader header;

        private HeaderSubscriber() {
        }

        @Override
        public void onNext(SignerHeader value) {
            setHeader(value);
        }

        @Override
        public void onCompleted() {
            view.showHeader(header);
        }

        @Override
        public void onError(Throwable e) {
            // Completion never fires after an error, so this call is the only way the signer list
            // still loads when the header fails.
            loadSigners();
        }

        public void setHeader(SignerHeader header) {
            this.header = header;
        }
    }

    /**
     * Collects every signer, then in aT_ normalizes the list, shows it and prefills the current
     * signer from StopDataHolder. b does the same with whatever arrived, so TaskReady is still posted.
     */
    class SignersSubscriber extends Subscriber<Signer> {
        /**
         * Filled by onNext in emission order; adjacent duplicates were already dropped upstream.
         */
        private final List<Signer> signers = new ArrayList<>();

        private SignersSubscriber() {
        }

        @Override
        public void onNext(Signer value) {
            addSigner(value);
        }

        @Override
        public void onCompleted() {
            // Each signer was normalized once in toSigner. This pass re-reads the full name with
            // the title in front, so a signer whose name no longer starts with a title keeps the
            // same title and name.
            normalizeAll(signers);

            view.showSigners(signers);
            // StopDataHolder's prefix, name and code become the title, name and identification of
            // the prefilled signer; this signer is not normalized.
            view.setSigner(new Signer()
                .setTitle(StopDataHolder.INSTANCE.getPrefix())
                .setName(StopDataHolder.INSTANCE.getName())
                .setIdentification(StopDataHolder.INSTANCE.getCode()));

            EventBus.getDefault().post(new TaskReady());
        }

        @Override
        public void onError(Throwable e) {
            onCompleted();
        }

        private void normalizeAll(List<Signer> values) {
            for (Signer signer : values) {
                normalizeTitle(signer);
            }
        }

        public void addSigner(Signer signer) {
            signers.add(signer);
        }
    }
}
