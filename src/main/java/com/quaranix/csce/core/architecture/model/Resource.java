package com.quaranix.csce.core.architecture.model;

/**
 * Resource that wraps a response together with its status and an optional message
 *
 * @param <T> type of the response
 */
public class Resource<T> {

    /**
     * The status of the request
     */
    public enum Status {
        STARTED, SUCCESS, ERROR, IN_PROGRESS
    }

    private final Status status;

    private final T response;

    private final int messageRes;

    private final String message;

    /**
     * Private, so instances come only from the factories below. These fix which fields are set for
     * each status.
     */
    private Resource(Status status, T response, int messageRes, String message) {
        this.status = status;
        this.response = response;
        this.messageRes = messageRes;
        this.message = message;
    }

    /**
     * @return {@link Status}, the status of this Resource
     */
    public Status getStatus() {
        return status;
    }

    /**
     * @return {T}, the response of this Resource.
     * It may be null
     */
    public T getResponse() {
        return response;
    }

    /**
     * @return {int}, the message resource ID of this Resource.
     * It may be 0
     */
    public int getMessageResId() {
        return messageRes;
    }

    /**
     * @return String, the message of this Resource.
     * It may be null
     */
    public String getMessage() {
        return message;
    }

    public static <T> Resource<T> success(T response) {
        return new Resource<>(Status.SUCCESS, response, 0, null);
    }

    public static <T> Resource<T> success(T response, int messageRes) {
        return new Resource<>(Status.SUCCESS, response, messageRes, null);
    }

    /**
     * The message resource comes first here, unlike success(response, messageRes). Swapping the
     * arguments will not compile unless T is Integer.
     */
    public static <T> Resource<T> error(int messageRes, T response) {
        return new Resource<>(Status.ERROR, response, messageRes, null);
    }

    /**
     * Always carries a null response and a message resource of 0. Callers read getMessage for the
     * text.
     */
    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, 0, message);
    }

    public static <T> Resource<T> loading(T response) {
        return new Resource<>(Status.IN_PROGRESS, response, 0, null);
    }

    /**
     * No response, no message resource (0) and no message text.
     */
    public static <T> Resource<T> loading() {
        return new Resource<>(Status.IN_PROGRESS, null, 0, null);
    }

    public static <T> Resource<T> loading(String message) {
        return new Resource<>(Status.IN_PROGRESS, null, 0, message);
    }

    public static <T> Resource<T> loading(int messageRes) {
        return new Resource<>(Status.IN_PROGRESS, null, messageRes, null);
    }

    public static <T> Resource<T> loading(T response, int messageRes) {
        return new Resource<>(Status.IN_PROGRESS, response, messageRes, null);
    }

    /**
     * STARTED is distinct from IN_PROGRESS. Only these two factories produce it, never with a
     * message string.
     */
    public static <T> Resource<T> started(T response) {
        return new Resource<>(Status.STARTED, response, 0, null);
    }

    public static <T> Resource<T> started(T response, int messageRes) {
        return new Resource<>(Status.STARTED, response, messageRes, null);
    }
}
