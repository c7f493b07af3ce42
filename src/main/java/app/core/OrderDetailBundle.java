package app.core;

/**
 * Mutable holder for one order's passenger detail, payment and customer flags. All fields start
 * null and setters return this.
 */
public class OrderDetailBundle 
{
    private Passenger detail;
    private Subscription3 payment;
    private StatusFlags customer;

    public Passenger getDetail() 
    {
        return detail;
    }

    public OrderDetailBundle setDetail(Passenger dtl) 
    {
        detail = dtl;
        return this;
    }

    public Subscription3 getPayment() 
    {
        return payment;
    }

    public OrderDetailBundle setPayment(Subscription3 sub) 
    {
        payment = sub;
        return this;
    }

    public OrderDetailBundle() 
    {
    }

    public OrderDetailBundle setCustomer(StatusFlags customer)
    {
        this.customer = customer;
        return this;
    }

    public StatusFlags getCustomer()
    {
        return customer;
    }


    // StopDetailsPresenter2's names for the package row, as StopDetailsPresenter3's
    // createPackageItem reads it: the package is the detail, its confirmation the payment (the
    // package status), its tasks the customer flags.
    public Passenger getPackage() {
        return getDetail();
    }

    public Subscription3 getConfirmation() {
        return getPayment();
    }

    public StatusFlags getTasks() {
        return getCustomer();
    }
}
