/*
 * Builds list options from text. Numeric input gets sort order 0 when it is 1 to 20 digits and 1
 * otherwise, and carries the filled flag as its enabled state. Plain text always gets sort order 0
 * and leaves enabled unset.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputTypeParser implements OptionFactory {

    @Override
    public ListOption createOption(String text, boolean filled, boolean numeric) {
        if(numeric) {
            return parseNumeric(text, filled);
        } else{
            return parsePlain(text);
        }
    }

    private ListOption parseNumeric(String value, boolean filled) {

        // Examples: "123" matches and gets order 0. "12a", an empty string and a 21-digit string
        // do not match and get order 1.
        Pattern pattern = Pattern.compile("^[0-9]{1,20}$");
        Matcher matcher = pattern.matcher(value);
        if(matcher.matches()){
            return
                    new ListOption()
                            .setSortOrder(0)
                            .setLabel(value)
                            .setHint(value)
                            .setEnabled(filled);
        } else {
            return
                     new ListOption()
                            .setSortOrder(1)
                            .setLabel(value)
                            .setHint(value)
                            .setEnabled(filled);
        }
    }

    public ListOption parsePlain(String text){
        // Unlike the numeric path, enabled is not set here, so it keeps ListOption's default.
        return new ListOption().setSortOrder(0).setLabel(text).setHint(text);
    }
}
