package calvarel.ia;

/**
 * Makes the order tickets the risk navigator opens (IaAdapterIf.getOrderTicketFactory()).
 */
public interface OrderTicketFactoryIf {
}
