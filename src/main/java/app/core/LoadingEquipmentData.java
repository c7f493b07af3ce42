/*
 * Serializable value object for one loading equipment entry, whose fields Gson fills from the JSON
 * keys DAN, ArticleName and Quantity. equals and hashCode use all three fields, and a null article
 * name equals only another null.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoadingEquipmentData implements Serializable {

    @SerializedName(value = "DAN")
    private long dan;
    @SerializedName(value = "ArticleName")
    private String articleName;
    @SerializedName(value = "Quantity")
    private long quantity;

    public long getDan() {
        return dan;
    }

    public String getArticleName() {
        return articleName;
    }

    public long getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return "LoadingEquipmentData{"
                + "DAN='" + dan + '\''
                + ", ArticleName='" + articleName + '\''
                + ", Quantity='" + quantity + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so a subclass instance is never equal to a
        // plain instance.
        if (o == null || getClass() != o.getClass()) return false;

        LoadingEquipmentData that = (LoadingEquipmentData) o;

        if (dan != that.dan) return false;
        if (quantity != that.quantity) return false;
        return articleName != null ? articleName.equals(that.articleName) : that.articleName == null;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its upper and lower 32 bits, then the fields are
        // combined with the factor 31; a null article name adds 0.
        int result = (int) (dan ^ (dan >>> 32));
        result = 31 * result + (articleName != null ? articleName.hashCode() : 0);
        result = 31 * result + (int) (quantity ^ (quantity >>> 32));
        return result;
    }
}
