/*
 * Enum of decorations for flow line cells, whose only constant NONE means no decoration.
 */
package trader.permticket.flowline;

/**
 * How a flow line cell is decorated (stands for the nested type FlowLineDecoration of the flow
 * line order columns); NONE draws the cell plain.
 */
public enum IFlowLineOrderColumn$FlowLineDecoration
{
  NONE
}
