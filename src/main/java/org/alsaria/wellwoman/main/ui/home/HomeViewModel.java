package org.alsaria.wellwoman.main.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
    /** The chosen age band, as its label in dialog_age reads; "" while nothing is chosen. */
    public static String ageValue = "";
}
