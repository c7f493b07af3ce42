/*
 * Fixed list of 27 distinct four-digit code strings added in the constructor; as an ArrayList it
 * keeps this insertion order, which is unsorted, and contains checks scan it linearly.
 */
package app.core;

import java.util.ArrayList;

final class ProductCodeList extends ArrayList<String>
{
  ProductCodeList()
  {
    add("0600");
    add("0900");
    add("2000");
    add("2600");
    add("2800");
    add("3300");
    add("3500");
    add("3628");
    add("4400");
    add("4600");
    add("5500");
    add("5800");
    add("7209");

    add("8330");
    add("8530");
    add("9400");
    add("9992");
    add("9030");
    add("9999");

    add("3400");
    add("4700");
    add("4900");
    add("6300");
    add("6600");
    add("7000");
    add("7700");
    add("8048");
  }
}
