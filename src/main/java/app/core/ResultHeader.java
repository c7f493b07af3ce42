package app.core;

import java.util.List;

/**
 * Header of a stored checklist. EntityMapper2 carries timestamp, token, status and vehicleId to
 * and from Checklist. Results are not part of that mapping.
 */
public class ResultHeader {
    private Long timestamp;
    private String vehicleId;
    private String token;
    private String status;
    private List<TaskResult2> results;

    public Long getTimestamp() {
        return timestamp;
    }

    public ResultHeader setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ResultHeader setToken(String token) {
        this.token = token;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ResultHeader setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public ResultHeader setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public ResultHeader setResults(List<TaskResult2> results) {
        this.results = results;
        return this;
    }
}
