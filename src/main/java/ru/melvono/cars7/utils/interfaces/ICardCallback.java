package ru.melvono.cars7.utils.interfaces;

import java.util.List;

import ru.melvono.cars7.ui.custom_views.CardTariff;

/**
 * Gives a tariff card access to its sibling cards, so it can close the open one.
 */
public interface ICardCallback {
    CardTariff getCard(int index);

    List<CardTariff> getCards();
}
