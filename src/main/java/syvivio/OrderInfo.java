package syvivio;

/**
 * What the pegged-order checks of the order attributes are told about the order besides its
 * model and attributes (norrivio.Attribute isPeggedEligible/Pending/Filled). The attributes that
 * take part today only pass it on.
 */
public class OrderInfo
{
}
