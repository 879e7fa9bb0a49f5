package com.drarimex.spain.th.ui.validator.fragment

/**
 * Interface used like callback to notify a service error.
 */
public interface ServiceErrorInterface {

    /**
     * Method called to notify a service error.
     */
    fun onServiceError()
}
