/*
 * Gson type token for List<Picture>, used to parse a picture page.
 */
package unnamed;

import com.jalrolio.vo.Picture;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PictureListTypeToken extends TypeToken<List<Picture>>{
	final PictureListCallback owner;
	PictureListTypeToken(PictureListCallback owner){
		this.owner = owner;
	}
}
