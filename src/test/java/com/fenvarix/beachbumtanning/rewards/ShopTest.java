/*
 * Robolectric tests that walk the app's shop screens and check what each one shows. Each next
 * screen is started by hand from the intent the previous screen fired, passed through next(). The
 * shared subCategories helper opens the category list and picks a category. One test follows the
 * path down to a product's description and checks the extras handed over on the way. The other
 * checks that an empty subcategory shows a note and then closes.
 */
package com.fenvarix.beachbumtanning.rewards;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.products.Categories;
import com.fenvarix.beachbumtanning.products.ProductDescription;
import com.fenvarix.beachbumtanning.products.ProductsList;
import com.fenvarix.beachbumtanning.products.SubCategories;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopTest extends RewardsTestBase {

    /**
     * Waits for the second category row, so that both categories are laid out before their text is
     * checked. In that text "Tanning Lotions" comes before "Skin Care", so index 0 is tanning
     * lotions and index 1 is skin care.
     */
    SubCategories subCategories(int category) {
        Categories cats = start(Categories.class, null);
        ListView list = cats.findViewById(R.id.listView1);
        row(list, 1);
        assertTrue(texts(cats).contains("Tanning Lotions\nSkin Care"));
        clickRow(list, category);
        // Clicking the row only records an intent, so the subcategory screen is started from that
        // intent.
        return start(SubCategories.class, next(cats));
    }

    @Test
    public void browseTheShopDownToAProduct() {
        SubCategories subs = subCategories(0);
        ListView list = subs.findViewById(R.id.listView1);
        // Waiting for row 1 makes sure at least two subcategories have loaded before texts() is
        // read.
        row(list, 1);
        assertTrue(texts(subs), texts(subs).contains("Tanning Lotions\nIndoor Lotions\nBronzers"));
        clickRow(list, 0);
        ProductsList products = start(ProductsList.class, next(subs));
        ListView items = products.findViewById(R.id.listView1);
        row(items, 1);
        String shown = texts(products);
        // Each product row shows its name and price on separate lines, so the name and price are
        // matched together as one string.
        assertTrue(shown, shown.contains("Ocean Glow Accelerator\n$29.99") && shown.contains("Island Silk Intensifier\n$39.99"));
        clickRow(items, 1);
        Intent toProduct = next(products);
        assertEquals("41", toProduct.getStringExtra("product_id"));
        // getQueryParameter decodes the url extra and reads its path parameter, which should be
        // "20_27" for this product.
        assertEquals("20_27", Uri.parse(toProduct.getStringExtra("url")).getQueryParameter("path"));
        ProductDescription product = start(ProductDescription.class, toProduct);
        // The description fills in after the screen starts, so the checks wait until the price
        // text is no longer empty.
        waitFor(() -> text(product, R.id.price).length() > 0);
        assertEquals("Island Silk Intensifier", text(product, R.id.title));
        assertEquals("$39.99", text(product, R.id.price));
        assertTrue(text(product, R.id.desc).startsWith("Deep intensifier with tea tree oil"));
    }

    @Test
    public void emptySubCategoryClosesWithANote() {
        // Row 1 of the skin care subcategories is one with no products on the test server.
        SubCategories subs = subCategories(1);
        clickRow(subs.findViewById(R.id.listView1), 1);
        ProductsList products = start(ProductsList.class, next(subs));
        waitFor(() -> "No items found at this time. please check back later".equals(alertMessage()));
        closeAlert();
        // Tapping OK on the note finishes the product list, so the screen is already finishing
        // when the check runs.
        assertTrue(products.isFinishing());
    }
}
