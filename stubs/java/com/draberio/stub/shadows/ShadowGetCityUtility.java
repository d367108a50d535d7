// Stands in for GetCityUtility's native in libframework (the server's locate-by-address answer).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Common.GetCityUtility;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Event.GetCityResultEvent;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GetCityUtility.class, isInAndroidSdk = false)
public class ShadowGetCityUtility {
	/** The city of setting stub.city ("province,city"), else the user's city, else unknown (0,0 = 全国). */
	@Implementation
	protected static void GetCity() {
		String s = Server.setting("stub.city", null);
		City city;
		if (s != null) {
			String[] pc = s.split(",");
			city = new City(Integer.parseInt(pc[0].trim()), Integer.parseInt(pc[1].trim()));
		} else {
			city = Server.me != null ? Entities.city(Server.me) : new City(0, 0);
		}
		Net.reply(new GetCityResultEvent(0, city));
	}
}
