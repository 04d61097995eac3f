/*
 * Empty event type; only its class identifies it when posted.
 */
package com.syrera.connect.ui.event;

public class GuideEvent {

}
