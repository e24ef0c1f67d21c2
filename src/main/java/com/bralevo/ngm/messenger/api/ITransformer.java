package com.bralevo.ngm.messenger.api;

/**
 * Interface used to be implied when messages transformation need to be
 * performed in one or another direction.
 * 
 * @param <FIRST> the type of first transformation point
 * @param <SECOND> the type of second transformation point
 */
public interface ITransformer<FIRST, SECOND> {

    /**
     * Performs transformation of messages
     * 
     * @param first The message that need to be transformed
     * @return The transformed message
     * @throws TransformationException
     */
    SECOND transform1(FIRST first) throws TransformationException;

    /**
     * Performs back transformation of messages
     * 
     * @param second The message that need to be transformed
     * @return The transformed message
     * @throws TransformationException
     */
    FIRST transform2(SECOND second) throws TransformationException;
}
