package com.fenvarix.beachbumtanning.newbookonline;

import java.io.Serializable;

/**
 * A service chosen for an availability check (CheckAvailabilityConditionsVo).
 */
public class SelectedService implements Serializable {
}
