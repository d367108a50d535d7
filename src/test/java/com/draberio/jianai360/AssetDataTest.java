package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.CarInfo;
import com.draberio.jianai360.Entity.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GiftItem2;

@RunWith(RobolectricTestRunner.class)
public class AssetDataTest {

    @Test
    public void citiesCarsAndGiftsAreReadFromTheirAssets() {
        Phone.boot();

        assertEquals("北京朝阳", City.GetFullCityName(1, 3));
        assertEquals("北京不限", City.GetFullCityName(1, 0));
        assertEquals("全国", City.GetFullCityName(0, 0));
        assertEquals("未知", City.GetFullCityName(999, 1));

        assertTrue(CarInfo.allBrands.length > 0);
        assertEquals(CarInfo.allBrands[0].brand, CarInfo.allBrandNames[0]);
        assertEquals(CarInfo.allBrands[0].styles.length, CarInfo.allBrands[0].allStyleNames.length);

        assertEquals("玫瑰", GiftItem2.getTitle(0));
        assertEquals(1.0, GiftItem2.getGift(0).gold, 0);
        for (int id = 0; id < GiftItem2.gifts.length; id++) {
            String gif = GiftItem2.getGifPath(id);
            assertTrue("a gift's gif is empty or an asset that exists: " + gif, gif.isEmpty() || unnamed.DisplayUtil.assetExists(gif));
        }
    }
}
