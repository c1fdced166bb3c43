package com.renlebex.model;

import java.util.List;

/**
 * An event as loaded from its detail endpoint, with the pricing the booking screen needs.
 * FullActivity and FullSeries implement it.
 */
public interface FullEvent extends Event {

    void setPerKidFinalPrice(Integer price);

    void setPerKidToplinePrice(Integer price);

    Integer getPerKidBasePrice();

    void setPerKidBasePrice(Integer price);

    Integer getPerKidFinalPriceWithSiblingDiscount();

    void setPerKidFinalPriceWithSiblingDiscount(Integer price);

    void setPerTicketFinalPrice(Integer price);

    void setPerTicketToplinePrice(Integer price);

    Integer getPerTicketBasePrice();

    void setPerTicketBasePrice(Integer price);

    Integer getPerTicketFinalPriceWithAdditionalAttendeeDiscount();

    void setPerTicketFinalPriceWithAdditionalAttendeeDiscount(Integer price);

    void setDiscounts(List<Discount> discounts);

    void setType(KidOrTicketType type);

    List<PriceModification> getPriceDeductions();

    void setPriceDeductions(List<PriceModification> priceDeductions);

    List<PriceModification> getTicketPriceDeductions();

    void setTicketPriceDeductions(List<PriceModification> ticketPriceDeductions);

    List<PriceModification> getPriceModifications();

    void setPriceModifications(List<PriceModification> priceModifications);

    List<PriceModification> getTicketPriceModifications();

    void setTicketPriceModifications(List<PriceModification> ticketPriceModifications);

    int requiredNumberOfEmergencyContacts();

    void setRequiredNumberOfEmergencyContacts(int count);

    /** The registration form to fill when booking; null or empty when there is none. */
    List<FormField> getFormFields();
}
