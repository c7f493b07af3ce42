/*
 * Fluent result object for a task-list summary. StatusEvaluatorImpl.countResults fills every field
 * in one chain, and nothing in this class computes anything.
 */
package app.core;

/**
 * Traced through countResults for one mandatory GO task and one mandatory NOTPERFORMED task:
 * performed 2, failedNoGo 1, mandatoryPerformed 1, go 0, failed 0, total 1, complete false,
 * notPerformed 2, mandatory 1.
 */
public class TaskCounts {
    private int go;
    private int total;
    private int failed;
    private int failedNoGo;
    private int notPerformed;
    private int mandatory;
    private int mandatoryPerformed;
    private int performed;
    private boolean complete;

    public int getFailed() {
        return failed;
    }

    public TaskCounts setFailed(int failed) {
        this.failed = failed;
        return this;
    }

    public TaskCounts setPerformed(int performed) {
        this.performed = performed;
        return this;
    }

    public int getFailedNoGo() {
        return failedNoGo;
    }

    public TaskCounts setFailedNoGo(int failedNoGo) {
        this.failedNoGo = failedNoGo;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public TaskCounts setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getGo() {
        return go;
    }

    public TaskCounts setGo(int go) {
        this.go = go;
        return this;
    }

    public int getMandatoryPerformed() {
        return mandatoryPerformed;
    }

    public TaskCounts setMandatoryPerformed(int mandatoryPerformed) {
        this.mandatoryPerformed = mandatoryPerformed;
        return this;
    }

    public TaskCounts setComplete(boolean complete) {
        this.complete = complete;
        return this;
    }

    public boolean isComplete() {
        return complete;
    }

    public int getNotPerformed() {
        return notPerformed;
    }

    public TaskCounts setNotPerformed(int notPerformed) {
        this.notPerformed = notPerformed;
        return this;
    }

    public int getMandatory() {
        return mandatory;
    }

    public TaskCounts setMandatory(int mandatory) {
        this.mandatory = mandatory;
        return this;
    }
}
