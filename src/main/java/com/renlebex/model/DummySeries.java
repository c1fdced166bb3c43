package com.renlebex.model;

/**
 * A placeholder that carries only a series id (from a deep link); the listing screen loads the
 * rest.
 */
public class DummySeries extends LeanSeries {
}
