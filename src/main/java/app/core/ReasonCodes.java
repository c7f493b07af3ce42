package app.core;

/**
 * The status code tables a telegram row reads an external code from, by the row's kind: a tour's
 * (order status's) status goes out through the category codes, as the order telegram sends it; a
 * customer's state through the reason codes.
 */
public enum ReasonCodes {
    TOUR {
        @Override
        public String resolve(Integer cls, String code) {
            return StatusCodes.CategoryCodes.toExternalCode(cls, code);
        }
    },
    CUSTOMER {
        @Override
        public String resolve(Integer cls, String code) {
            return StatusCodes.ReasonCodes.toExternalCode(cls, code);
        }
    };

    /** The external code of an internal code in class cls; "" when the table has none. */
    public abstract String resolve(Integer cls, String code);
}
