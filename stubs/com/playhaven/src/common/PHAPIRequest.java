/* Stand-in for the PlayHaven SDK (com.playhaven.src): the base of a request. */
package com.playhaven.src.common;

public class PHAPIRequest {
}
