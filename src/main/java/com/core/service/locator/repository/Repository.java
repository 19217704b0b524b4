package com.core.service.locator.repository;

/**
 * The repository service that ServiceLocator holds.
 */
public interface Repository {
}
