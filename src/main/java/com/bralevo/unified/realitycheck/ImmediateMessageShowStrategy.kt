package com.bralevo.unified.realitycheck

/**
 * Shows a reality check message to the player at once.
 */
interface ImmediateMessageShowStrategy : MessageShowStrategy
