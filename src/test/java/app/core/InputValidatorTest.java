package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.core.swapbody.Address;

/**
 * The customer address check of the swap body screens: name, street, zip and city are required,
 * each missing one is flagged, and the other fields may stay empty.
 */
public class InputValidatorTest {

    @Test
    public void flagsEachMissingRequiredFieldOfTheCustomerAddress() {
        CheckRecordStore validator = new InputValidator();

        ValidationResult missing = validator.findByItem(new Address().setName("Kunde").setZip("").setCity("Ulm"));
        assertEquals(1, missing.getCode());
        assertEquals(0, missing.getValidation().plateError);
        assertEquals(4, missing.getValidation().secondaryPlateError);
        assertEquals(4, missing.getValidation().trailerError);
        assertEquals(0, missing.getValidation().countryError);

        ValidationResult complete = validator.findByItem(new Address().setName("Kunde").setStreet("Hauptstr. 1")
                .setZip("89073").setCity("Ulm"));
        assertEquals(0, complete.getCode());
    }
}
