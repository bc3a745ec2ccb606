/*
 * Accepts a position when its contract's product category equals the stored category; a null
 * category accepts every position.
 */
package jalvatra.portfolio;

import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.api.RiskPositionITF;

public class ProductCategoryFilter implements PositionFilter
{
    private final ProductCategory category;

    public ProductCategory getCategory()
    {
        return category;
    }

    public ProductCategoryFilter(ProductCategory category)
    {
        this.category = category;
    }

    @Override
    public boolean matches(RiskPositionITF position)
    {
        if(category == null)
        {
            return true;
        }
        // equals is called on the stored category, so a position with a null category does not
        // match.
        return category.equals(position.getContractRisk().getContractParameter().getProductCategory());
    }
}
