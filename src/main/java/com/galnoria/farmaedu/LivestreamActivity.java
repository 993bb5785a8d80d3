/*
 * Screen type that adds nothing to what BaseActivity already provides.
 */
package com.galnoria.farmaedu;

public class LivestreamActivity extends BaseActivity {
}
