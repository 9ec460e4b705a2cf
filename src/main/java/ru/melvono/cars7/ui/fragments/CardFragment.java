/*
 * An empty fragment with no views, state or behaviour of its own.
 */
package ru.melvono.cars7.ui.fragments;

import androidx.fragment.app.Fragment;

public class CardFragment extends Fragment {
}
