/* Stand-in for the PlayHaven SDK (com.playhaven.src): the content that a request shows. */
package com.playhaven.src.publishersdk.content;

public class PHContent {
}
