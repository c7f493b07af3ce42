/*
 * Serializable vehicle type entry with a name, code, count and sort order; the Integer fields may
 * be null, and setters return this so calls chain.
 */
package app.core;

import java.io.Serializable;

public class VehicleTypeInfo implements Serializable {

    private String name;
    private Integer count;
    private Integer sortOrder;
    private String code;

    public String getName() {
        return name;
    }

    public VehicleTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public VehicleTypeInfo setCount(Integer count) {
        this.count = count;
        return this;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public VehicleTypeInfo setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public String getCode() {
        return code;
    }

    public VehicleTypeInfo setCode(String code) {
        this.code = code;
        return this;
    }
}
