/*
 * Contract for one autoplay stop condition driven by balance differences.
 */
package com.bralevo.nativeclient.regulations.uk.limit;

public interface IUKLimit {
   boolean isReached( );

   void update( long diffInCents );

   void setReached( boolean reached );

   void reset( );
}
