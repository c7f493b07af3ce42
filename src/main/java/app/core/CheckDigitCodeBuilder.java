/*
 * Turns scanned or typed text into a LookupResult, which lookup wraps in an Observable. resolve
 * chooses one of three routes. A full code is checked against a 12-character pattern and its
 * trailing check digit. A 7-digit number can instead be expanded into that full form with a
 * computed check digit. Otherwise the text passes through unchanged. The routes share one
 * weighted-sum check-digit calculation, so a code built by buildCode validates again in parseCode.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class CheckDigitCodeBuilder implements TaskLookup {

    @Override
    public Observable<LookupResult> lookup(final String decodedText, final boolean isCh, final boolean accountForCheckDigit) {
        // Resolution happens inside the callable, when it is invoked, not in lookup itself.
        return Observable.fromCallable(new Callable<LookupResult>() {
            @Override
            public LookupResult call() {
                return resolve(decodedText, isCh, accountForCheckDigit);
            }
        });
    }

    /**
     * With isCh false the text is parsed as a full code. With isCh and accountForCheckDigit a full
     * code is built from seven digits. With isCh alone the text passes through as an enabled
     * category 0 result.
     */
    final LookupResult resolve(String text, boolean isCh, boolean accountForCheckDigit) {
        if (!isCh) {
            return parseCode(text);
        }
        if (accountForCheckDigit) {
            return buildCode(text);
        } else {
            return resolveDirect(text, true);
        }
    }

    private LookupResult parseCode(String text) {
        // Matches exactly 12 characters: 276, seven captured digits, a 0 and a final check digit;
        // e.g. 276123456707 captures 1234567.
        Pattern pattern = Pattern.compile("^276([0-9]{7})0[0-9]$");
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            // With a wrong check digit the whole text is kept as the name instead of the seven
            // digits; both results stay disabled and category 0.
            if (!hasValidCheckDigit(text)) {
                return new LookupResult()
                        .setCategory(0)
                        .setValue(text)
                        .setName(text)
                        .setEnabled(false);
            }
            String id = matcher.group(1);
            return new LookupResult()
                    .setCategory(0)
                    .setValue(text)
                    .setName(id)
                    .setEnabled(false);
        }

        // Text that does not match the pattern is returned unchanged as its own name.
        return new LookupResult()
                .setCategory(0)
                .setValue(text)
                .setName(text)
                .setEnabled(false);
    }

    private LookupResult buildCode(String text) {
        try {
            Long id = Long.valueOf(text);
            // Only numbers exactly seven characters long are expanded; other lengths, like
            // non-numeric text caught below, come back as category 1 with the text unchanged.
            if (text.length() != 7 || id == null) {
                return new LookupResult()
                        .setCategory(1)
                        .setValue(text)
                        .setName(text)
                        .setEnabled(true);
            }

            // Worked example: 1234567 becomes 27612345670, whose check digit is 7, giving value
            // 276123456707 with name 1234567.
            String value = "276" + text + "0";
            value = appendCheckDigit(value);

            return new LookupResult()
                    .setCategory(0)
                    .setValue(value)
                    .setName(text)
                    .setEnabled(true);
        }
        catch(NumberFormatException ex) {}

        return new LookupResult()
                .setCategory(1)
                .setValue(text)
                .setName(text)
                .setEnabled(true);
    }

    private String appendCheckDigit(String value) {
        long checksum = computeCheckDigit(value);
        return value + checksum;
    }

    private boolean hasValidCheckDigit(String value) {
        // Splits off the last character and compares it with the digit computed over everything
        // before it.
        String payload = value.substring(0, value.length() - 1);
        String orig = value.substring(value.length() - 1, value.length());
        long checksum = computeCheckDigit(payload);
        return orig.equals(String.valueOf(checksum));
    }

    /**
     * Weights digits from the right, tripling the rightmost one and every second one after it,
     * then returns what lifts the sum to the next multiple of 10, mod 10. For 27612345670 the
     * weighted sum is 83, giving 7; a sum of 80 gives 0.
     */
    private long computeCheckDigit(String value) {
        int i = 0;
        long checksum = 0;
        long value2 = 0;

        try {
            // Text that is not a number fitting in a long leaves value2 at 0, so no digits are
            // summed and the result is 0.
            value2 = Long.parseLong(value);
        }
        catch(NumberFormatException ex) {}

        while (value2 > 0) {
            int digit = (int) (value2 % 10);
            value2 /= 10;

            if ((i % 2) == 0) {
                digit *= 3;
            }
            checksum += digit;
            i++;
        }
        // For a sum already ending in 0 this yields 10, which the next line reduces to 0.
        checksum = (checksum / 10 + 1) * 10 - checksum;
        checksum = checksum % 10;
        return checksum;
    }

    private LookupResult resolveDirect(String value, boolean createVal) {
        return new LookupResult()
                .setCategory(0)
                .setValue(value)
                .setName(value)
                .setEnabled(createVal);
    }
}
