/*
 * Groups the positions of one product category under a parent risk portfolio and exposes them
 * through the product portfolio interface. An expiry bucket replaces an existing entry for its
 * contract, while any other position is added only if its id is new. copy() hands the positions
 * and attribute values to a new instance and empties this instance's descriptor set.
 */
package jalvatra.portfolio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionKeyITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class ProductPortfolio extends ExtAttrSeqMapImplBase implements
        ProductPortfolioITF {

    private final ProductPortfolioITF.ProductCategory category;

    private final RiskPortfolio parent;
    
    private ColumnIds<PositionHelper>                   positions = new ColumnIds<PositionHelper>();
    private Set<ExtendedAttributeDescriptor<?>>         attrDescriptors = new HashSet<ExtendedAttributeDescriptor<?>>();
    private int                                         lastIndex = -1;
    private Double                                      cachedTotal;

    public RiskPortfolio getParent() {
        return this.parent;
    }

    @Override
    public RiskPortfolioITF getParentPortfolio() {
        return this.parent;
    }

    @Override
    public ProductCategory getProductCategory() {
        return category;
    }

    public ProductPortfolio( RiskPortfolio parent, EADSeqSet jalvaTraAttributeDescriptors,
            ProductCategory category) {
        super( jalvaTraAttributeDescriptors);
        this.category = category;
        this.parent = parent;
    }

    public void addPosition( PositionHelper pos) {

        // An expiration bucket overwrites an existing position with the same key.
        if ( pos.isExpiryBucket()) {
            // The lookup key is the contract with a null second part; any match is removed before
            // the bucket is added, so a later bucket for that contract replaces the earlier one.
            PositionKey key = new PositionKey( pos.getContract(), null);
            // Remove the old value prior to replacing it.
            if (positions.containsKey( key)) {
                positions.remove( key);
            }
            positions.add( pos);
        } else if (!positions.contains( pos.getPositionId())) {
            positions.add( pos);
        }
    }

    /** A risk portfolio's position: held in this category as a position of its size. */
    public void addPosition( RiskPosition pos) {
        // The helper also gets the default attribute set, this portfolio as owner and the
        // position's fixed-size flag, and then goes through the same add rules.
        addPosition( new PositionHelper( pos, pos.getSize(), PositionHelper.DEFAULT_EAD_SET, this, false, pos.hasFixedSize()));
    }

    public boolean containsPosition( RiskPositionKeyITF key) {
        return positions.containsKey( key);
    }

    public EADSeqSet getExtAttrSeqSet() {
        return new EADSeqSet(
                attrDescriptors.toArray( new ExtendedAttributeDescriptor[attrDescriptors
                        .size()]));
    }

    @Override
    public List<RiskPositionITF> getAllRiskPositions() {
        return positions.asList();
    }

    public ProductPortfolio copy() {
        ProductPortfolio copy = new ProductPortfolio( parent, this.getEADSeqSet(),
                this.category);
        // The copy shares this positions collection rather than a duplicate, so later adds through
        // either instance show in both.
        copy.positions = positions;
        copy.attrDescriptors = new HashSet<ExtendedAttributeDescriptor<?>>(
                this.attrDescriptors);
        // Values are copied by descriptor name before this instance's descriptor set is cleared,
        // so getExtAttrSeqSet here returns an empty set afterwards.
        for (ExtendedAttributeDescriptor ead : attrDescriptors) {
            Object val = getExtendedAttribute( ead);
            copy.setExtAttrByName( ead.getName(), val);
        }
        attrDescriptors.clear();
        return copy;
    }

    @Override
    public int getNumRiskPositions() {
        return positions.size();
    }

}
