package com.renlebex.model;

/**
 * A placeholder that carries only an activity id (from a deep link); the listing screen loads
 * the rest.
 */
public class DummyActivity extends LeanActivity {
}
