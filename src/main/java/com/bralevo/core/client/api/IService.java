package com.bralevo.core.client.api;

/**
 * Marker of a service interface: its methods, annotated with
 * {@link com.bralevo.core.client.api.annotations.RequestPOJO}, send requests.
 */
public interface IService {
}
