/*
 * Keeps chat rooms, contacts and messages in a local SQLite file reached through JDBC, with the
 * driver resolved from the "jdbc:sqldroid:" URL scheme. open must run first: it fixes dbPath,
 * creates the file, registers the driver and creates any table from tableSchemas that is not yet
 * present. Most methods then open their own connection through openConnection, run one prepared
 * statement and release everything in closeQuietly, so the only state shared between calls is
 * dbPath. Errors are printed or swallowed, and callers get 0, null or a possibly partial list
 * instead of an exception. Room members are stored as one comma-terminated username string, which
 * the room readers split apart again.
 */
package com.rallelin.core.connection;

import android.annotation.SuppressLint;

import com.rallelin.core.enums.MllChatMessageReadStatus;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jivesoftware.smack.util.StringUtils;

@SuppressLint({ "NewApi", "SdCardPath" })
public class ChatDatabase
{
	// Path of the database file; set by open, and filled with the default by openConnection if
	// still blank, so every later connection targets the same file.
	private String dbPath;

	// Table name to CREATE statement. Columns have no declared types and every INSERT binds values
	// by position, so the column order here must match the order of the setX calls in insertRoom,
	// insertService and insertMessage.
	private Map<String, String> tableSchemas = new HashMap<>();

	// Only fills the schema map; nothing touches the database until open is called.
	protected ChatDatabase()
	{
		tableSchemas
				.put("MllChatMessageInfo",
						"CREATE TABLE MllChatMessageInfo (mbody,mfrom,del,receive,messageID,readStatus,roomID,sentDate,sentStatus,mto,mtype);");
		tableSchemas
				.put("MllChatRoomInfo",
						"CREATE TABLE MllChatRoomInfo (del,roomID,roomName,roomOccupant,roomSubject,roomType,roomAvatar,usernames,root);");
		tableSchemas
				.put("MllChatServiceInfo",
						"CREATE TABLE MllChatServiceInfo (age,avatar,email,experhanll,indiysignature,del,fd,city,nickname,root,sex,tel,username);");
		tableSchemas
				.put("MllChatWebUserInfo", "CREATE TABLE MllChatWebUserInfo (username,infos);");
		tableSchemas
				.put("MllChatLocalFileToRemoteURL",
						"CREATE TABLE MllChatLocalFileToRemoteURL (localURL,remoteURL);");
		tableSchemas.put("MllChatProductInfo",
				"CREATE TABLE MllChatProductInfo (goodsID,goodsName,goodsURL,goodsMD5);");
	}

	// A null or blank path falls back to the fixed default path. It throws only when the probe
	// connection is null; errors inside createTables are printed and do not stop open.
	public void open(String dbPath) throws Exception
	{
		if (dbPath != null && !dbPath.trim().isEmpty())
		{
			this.dbPath = dbPath;
		}
		else
		{
			this.dbPath = "/data/data/com.mll/databases/MLL.db";
		}
		File file = new File(this.dbPath);
		if (!file.exists())
		{
			// Creates an empty file for SQLite to use; if the parent directory is missing,
			// createNewFile throws IOException and open fails.
			file.createNewFile();
		}
		// Loads the driver class by name and registers an instance so DriverManager can resolve
		// the sqldroid URL; every call to open registers another instance.
		DriverManager.registerDriver((Driver) Class.forName("org.sqldroid.g").newInstance());
		// A null connection here means the file could not be opened, so table creation is not
		// attempted.
		if (openConnection() == null) throw new Exception("init db error");
		createTables();
	}

	// Returns a fresh connection on each call, or null on any failure; the caller owns it and
	// releases it through closeQuietly.
	private Connection openConnection()
	{
		Connection con = null;
		try
		{
			Properties props = new Properties();
			props.put("encoding", "UTF8");
			// Applies the same default path as open when no path has been set yet.
			if (StringUtils.isNullOrEmpty(this.dbPath))
			{
				this.dbPath = "/data/data/com.mll/databases/MLL.db";
			}
			con = DriverManager.getConnection("jdbc:sqldroid:" + this.dbPath, props);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return con;
	}

	private void createTables()
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			// HashMap iteration order is unspecified, but the tables do not reference one another,
			// so creation order does not matter.
			for (String key : tableSchemas.keySet())
			{
				if (!tableExists(key))
				{
					ps = con.prepareStatement(tableSchemas.get(key));
					ps.executeUpdate();
				}
			}
		}
		catch (Exception e)
		{
			// The first failing CREATE ends the loop; tables after it stay missing until open runs
			// again.
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
	}

	// Asks the JDBC metadata for tables matching the exact name; any row means the table exists.
	// An error yields false, which makes createTables try the CREATE.
	private boolean tableExists(String tableName)
	{
		Connection con = openConnection();
		ResultSet rs = null;
		try
		{
			rs = con.getMetaData().getTables(null, null, tableName, null);
			return rs.next();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, null);
		}
		return false;
	}

	// Maps the first row with this roomID. Unlike readRoom, it fills in no members, unread count
	// or last message. It returns null when no row matches or on error.
	public MllChatRoom getRoomById(String fd)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			MllChatRoom room = null;
			ps = con.prepareStatement("SELECT * FROM \"MllChatRoomInfo\" WHERE roomID = ?");
			ps.setString(1, fd);
			rs = ps.executeQuery();
			if (rs.next())
			{
				room = new MllChatRoom();
				room.setDel(rs.getInt("del") == 0 ? false : true);
				room.setRoomID(rs.getString("roomID"));
				room.setRoomName(rs.getString("roomName"));
				room.setRoomOccupant(rs.getInt("roomOccupant"));
				room.setRoomSubject(rs.getString("roomSubject"));
				room.setRoomType(rs.getInt("roomType"));
				room.setRoomAvatar(rs.getString("roomAvatar"));
			}
			return room;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return null;
	}

	// Finds the first room whose member string contains fd followed by root. The order matters:
	// for fd "a" and root "b" the pattern is "%a,b,%", which matches a stored "a,b," but not
	// "b,a,".
	public MllChatRoom getRoomByUsers(String fd, String root)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatRoomInfo\" WHERE usernames like ?");
			ps.setString(1, "%" + fd.trim() + "," + root.trim() + ",%");
			rs = ps.executeQuery();
			MllChatRoom room = null;
			if (rs.next())
			{
				// readRoom may return null when the row holds fewer than two names, so null covers
				// both "no room" and "invalid room".
				room = readRoom(rs, root);
			}
			return room;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return null;
	}

	// Combines the current row with countUnread and getLastMessage, each of which opens its own
	// connection while the caller's result set is still open.
	private MllChatRoom readRoom(ResultSet rs, String root)
	{
		MllChatRoom room = new MllChatRoom();
		try
		{
			room.setDel(rs.getInt("del") == 0 ? false : true);
			room.setRoomID(rs.getString("roomID"));
			room.setRoomName(rs.getString("roomName"));
			room.setRoomOccupant(rs.getInt("roomOccupant"));
			room.setRoomSubject(rs.getString("roomSubject"));
			room.setRoomType(rs.getInt("roomType"));
			room.setRoomAvatar(rs.getString("roomAvatar"));
			room.setUnReadMessageNumber(countUnread(room.getRoomID()));
			room.setLastMessage(getLastMessage(room.getRoomID()));
			// A null or empty member string leaves the room with an empty username list rather
			// than null.
			String usernames = rs.getString("usernames");
			if (StringUtils.isNotEmpty(usernames))
			{
				// Trailing empty strings are dropped by split, so "a,b," gives ["a","b"], two
				// names, and "a," gives one name, which leads to null.
				String[] names = usernames.split(",");
				// a room needs at least two members
				if (names.length < 2)
				{
					// Null tells getRoomsByRoot to skip the row and makes getRoomByUsers report
					// that no room exists.
					room = null;
				}
				else
				{
					for (String name : names)
					{
						room.getUsernames().add(name);
					}
				}
			}
		}
		catch (Exception e)
		{
			// After an exception the room is returned with whatever fields were already set.
			e.printStackTrace();
		}
		return room;
	}

	// Binds values in the MllChatRoomInfo column order and returns the number of rows inserted,
	// which is 0 on failure.
	public int insertRoom(MllChatRoom room, String root)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("INSERT INTO \"MllChatRoomInfo\" VALUES (?,?,?,?,?,?,?,?,?); ");
			ps.setInt(1, room.isDel() ? 1 : 0);
			ps.setString(2, room.getRoomID());
			ps.setString(3, room.getRoomName());
			ps.setInt(4, room.getRoomOccupant());
			ps.setString(5, room.getRoomSubject());
			ps.setInt(6, room.getRoomType());
			ps.setString(7, room.getRoomAvatar());
			// Every name gets a trailing comma: services "a" and "b" give "a,b,", the form that
			// the LIKE pattern in getRoomByUsers and the split in readRoom expect.
			StringBuffer sbUsername = new StringBuffer();
			for (MllChatService chatService : room.getChatServices())
			{
				sbUsername.append(chatService.getUsername()).append(",");
			}
			ps.setString(8, sbUsername.toString());
			// root goes in its own column so getRoomsByRoot can select by owner.
			ps.setString(9, root);
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Soft delete: del becomes 1 but the row stays, so the room can still be read and shows del as
	// true. It returns the count of updated rows, which is more than 1 if several rows share the
	// id.
	public int markRoomDeleted(String id)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("UPDATE \"MllChatRoomInfo\" SET del = ? WHERE roomID = ?");
			ps.setInt(1, 1);
			ps.setString(2, id);
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Soft-deletes the room shared by the user fd and root. Returns 0 when there is no such room.
	public int removeRoom(String fd, String root)
	{
		// The lookup goes through getRoomByUsers, so a room that has fewer than two stored names
		// is also reported as 0.
		MllChatRoom room = getRoomByUsers(fd, root);
		return room == null ? 0 : markRoomDeleted(room.getRoomID());
	}

	// Writes the room's current del flag, so the same call can set the room deleted (1) or restore
	// it (0).
	public int updateRoomDeleted(MllChatRoom room)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("UPDATE \"MllChatRoomInfo\" SET del = ? WHERE roomID = ?");
			ps.setInt(1, room.isDel() ? 1 : 0);
			ps.setString(2, room.getRoomID());
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// The parameters arrive as icon, name, id, but the SQL binds name first and avatar second; the
	// setString indexes follow the SQL.
	public int updateRoomInfo(String icon, String grouName, String roomID)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("UPDATE \"MllChatRoomInfo\" SET roomName=?,roomAvatar=? WHERE roomID = ?");
			ps.setString(1, grouName);
			ps.setString(2, icon);
			ps.setString(3, roomID);
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Returns rooms for this root, including those marked deleted, each with unread count and last
	// message. An error ends the loop and returns the rooms collected so far.
	public List<MllChatRoom> getRoomsByRoot(String root)
	{
		Connection con = openConnection();
		List<MllChatRoom> rooms = new ArrayList<MllChatRoom>();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatRoomInfo\" WHERE root=?");
			ps.setString(1, root.trim());
			rs = ps.executeQuery();
			while (rs.next())
			{
				MllChatRoom room = readRoom(rs, root);
				if (room == null)
				{
					continue;
				}
				// skip rooms whose member list is already in the result
				boolean isUnique = true;
				for (MllChatRoom room2 : rooms)
				{
					// Rooms are compared by List.toString of their members, so the same names in
					// the same order count as a duplicate and the first row read wins.
					if (room2.getUsernames().toString().equals(room.getUsernames().toString()))
					{
						isUnique = false;
					}
				}
				if (isUnique)
				{
					rooms.add(room);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return rooms;
	}

	// Looks up the first contact row for this username and root; it returns null when no row
	// matches or when the query fails.
	public MllChatService getService(String fd, String root)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		MllChatService service = null;
		try
		{
		    ps = con.prepareStatement("SELECT * FROM \"MllChatServiceInfo\" WHERE username = ? AND root = ?");
		    ps.setString(1, fd);
			ps.setString(2, root);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				service = new MllChatService();
				service.setAge(rs.getInt("age"));
				service.setAvatar(rs.getString("avatar"));
				service.setCity(rs.getString("city"));
				service.setDel(rs.getInt("del") == 0 ? false : true);
				// The fd column holds 0 or 1; any nonzero value maps to true.
				service.setFd(rs.getInt("fd") == 0 ? false : true);
				service.setEmail(rs.getString("email"));
				service.setExperhanll(rs.getString("experhanll"));
				service.setIndiysignature(rs.getString("indiysignature"));
				service.setNickname(rs.getString("nickname"));
				service.setTel(rs.getString("tel"));
				service.setRoot(rs.getString("root"));
				service.setTel(rs.getString("tel"));
				service.setSex(rs.getString("sex"));
				service.setUsername(rs.getString("username"));
			}
			return service;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return service;
	}

	// Writes only when getService finds no row for username and root. An existing row returns 1
	// with nothing written, so that case looks the same as a fresh insert; 0 means the insert
	// failed.
	public int insertService(MllChatService service)
	{
		int back = 0;
		MllChatService service2 = getService(service.getUsername(), service.getRoot());
		if (service2 == null)
		{
			Connection con = openConnection();
			PreparedStatement ps = null;
			try
			{
			    // Positions follow the schema order (age, avatar, email, experhanll, ...), not the
			    // order of the getters on the object.
			    ps = con.prepareStatement("INSERT INTO \"MllChatServiceInfo\" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?); ");
			    ps.setInt(1, service.getAge());
				ps.setString(2, service.getAvatar());
				ps.setString(3, service.getEmail());
				ps.setString(4, service.getExperhanll());
				ps.setString(5, service.getIndiysignature());
				ps.setInt(6, service.isDel() ? 1 : 0);
				ps.setInt(7, service.isFd() ? 1 : 0);
				ps.setString(8, service.getCity());
				ps.setString(9, service.getNickname());
				ps.setString(10, service.getRoot());
				ps.setString(11, service.getSex());
				ps.setString(12, service.getTel());
				ps.setString(13, service.getUsername());
				return ps.executeUpdate();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				closeQuietly(con, null, ps);
			}
			return back;
		}
		return 1;
	}

	// Hard delete, unlike rooms; returns the number of rows removed.
	public int deleteService(String fd, String root)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
		    ps = con.prepareStatement("DELETE FROM \"MllChatServiceInfo\" WHERE username = ? AND root = ?");
		    ps.setString(1, fd);
			ps.setString(2, root);
			return ps.executeUpdate();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Builds the SET clause at run time: age and del are written as literals, avatar is always
	// set, and the other text columns are set only when non-null, so null means "keep the stored
	// value". Example: with only city and tel set the SQL is "... SET age = 30,avatar = ?,city =
	// ?,tel = ?,del = 0 WHERE username = ? AND root = ?" with five parameters.
	public int updateService(MllChatService service)
	{
		// Without username and root there is no row to target, so it returns 0 before any SQL is
		// built.
		if (service == null || service.getUsername() == null || service.getRoot() == null) { return 0; }
		List<String> params = new ArrayList<String>();
		StringBuffer sql = new StringBuffer("UPDATE \"MllChatServiceInfo\" SET age = ");
		sql.append(service.getAge()).append(",avatar = ?");
		params.add(String.valueOf(service.getAvatar()));
		if (service.getCity() != null)
		{
			sql.append(",city = ?");
			params.add(service.getCity());
		}
		if (service.getEmail() != null)
		{
			sql.append(",email = ?");
			params.add(service.getEmail());
		}
		if (service.getExperhanll() != null)
		{
			sql.append(",experhanll = ?");
			params.add(service.getExperhanll());
		}
		if (service.getIndiysignature() != null)
		{
			sql.append(",indiysignature = ?");
			params.add(service.getIndiysignature());
		}
		if (service.getNickname() != null)
		{
			sql.append(",nickname = ?");
			params.add(service.getNickname());
		}
		if (service.getSex() != null)
		{
			sql.append(",sex = ?");
			params.add(service.getSex());
		}
		if (service.getTel() != null)
		{
			sql.append(",tel = ?");
			params.add(service.getTel());
		}
		sql.append(",del = ").append(service.isDel() ? 1 : 0);
		sql.append(" WHERE username = ?");
		// The WHERE values are added after all SET values so the list order matches the
		// placeholder order.
		params.add(service.getUsername());
		sql.append(" AND root = ?");
		params.add(service.getRoot());
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement(sql.toString());
			for (int i = 0; i < params.size(); i++)
			{
				// JDBC parameter indexes start at 1, hence i + 1.
				ps.setString(i + 1, params.get(i));
			}
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Returns every contact stored for the root, including those with del set; an error returns
	// the contacts read so far.
	public List<MllChatService> getServicesByRoot(String root)
	{
		Connection con = openConnection();
		List<MllChatService> services = new ArrayList<MllChatService>();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatServiceInfo\" WHERE root = ?");
			ps.setString(1, root);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
			{
				MllChatService service = new MllChatService();
				service.setAge(rs.getInt("age"));
				service.setAvatar(rs.getString("avatar"));
				service.setCity(rs.getString("city"));
				service.setDel(rs.getInt("del") == 0 ? false : true);
				service.setEmail(rs.getString("email"));
				service.setExperhanll(rs.getString("experhanll"));
				service.setFd(rs.getInt("fd") == 0 ? false : true);
				service.setIndiysignature(rs.getString("indiysignature"));
				service.setNickname(rs.getString("nickname"));
				service.setRoot(rs.getString("root"));
				service.setSex(rs.getString("sex"));
				service.setTel(rs.getString("tel"));
				service.setUsername(rs.getString("username"));
				services.add(service);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return services;
	}

	// Runs a separate getService per stored name; a name with no contact row for this root adds a
	// null entry. Every row with the roomID contributes its names.
	public List<MllChatService> getRoomServices(String roomID, String root)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		List<MllChatService> services = new ArrayList<MllChatService>();
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT usernames FROM \"MllChatRoomInfo\" WHERE roomID = ?");
			ps.setString(1, roomID);
			rs = ps.executeQuery();
			while (rs.next())
			{
				String usernames = rs.getString("usernames");
				if(usernames == null || usernames.trim().isEmpty()){
					continue;
				}
				String[] names = usernames.split(",");
				for (String name : names)
				{
					MllChatService service = getService(name, root);
					services.add(service);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return services;
	}

	// Returns the room's members except un, using exact string equality; if un is stored twice,
	// both entries are skipped.
	public List<String> getOtherUsernames(String roomID, String un)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		List<String> unames = new ArrayList<String>();
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT usernames FROM \"MllChatRoomInfo\" WHERE roomID = ?");
			ps.setString(1, roomID);
			rs = ps.executeQuery();
			while (rs.next())
			{
				String usernames = rs.getString("usernames");
				if(usernames == null || usernames.trim().isEmpty()){
					continue;
				}
				String[] names = usernames.split(",");
				for (String name : names)
				{
					if(name.equals(un))
					{
						continue;
					}
					unames.add(name);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return unames;
	}

	// The read flag is stored as a MllChatMessageReadStatus type code and sentDate as a long; it
	// returns the number of rows inserted, which is 0 on failure.
	public int insertMessage(MllChatMessage cm)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("INSERT INTO \"MllChatMessageInfo\" VALUES (?,?,?,?,?,?,?,?,?,?,?); ");
			ps.setString(1, cm.getBody());
			ps.setString(2, cm.getFrom());
			ps.setInt(3, cm.isDel() ? 1 : 0);
			ps.setInt(4, cm.isReceive() ? 1 : 0);
			ps.setString(5, cm.getMessageID());
			ps.setInt(6, cm.isRead() ? MllChatMessageReadStatus.read.getType() : MllChatMessageReadStatus.unread.getType());
			ps.setString(7, cm.getRoomID());
			ps.setLong(8, cm.getSentDate());
			ps.setInt(9,cm.getSentStatus());
			ps.setString(10, cm.getTo());
			ps.setInt(11, cm.getType());
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Returns a new message object with no fields copied when a row matches, or null otherwise, so
	// the result only shows whether the id is present; errors are swallowed without output.
	public MllChatMessage getMessageById(String messageId)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		MllChatMessage cm = null;
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatMessageInfo\" WHERE messageID = ?");
			ps.setString(1, messageId);
			rs = ps.executeQuery();
			while (rs.next())
			{
				cm = new MllChatMessage();
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return cm;
	}

	// Sorting by sentDate descending with limit 1 gives the newest message; among equal sentDate
	// values the row chosen is not defined.
	public MllChatMessage getLastMessage(String roomID)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		MllChatMessage cm = null;
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatMessageInfo\" WHERE roomID = ? ORDER BY sentDate desc limit 1");
			ps.setString(1, roomID);
			rs = ps.executeQuery();
			while (rs.next())
			{
				cm = new MllChatMessage();
				cm.setBody(rs.getString("mbody"));
				cm.setDel(rs.getInt("del") == 0 ? false : true);
				cm.setFrom(rs.getString("mfrom"));
				cm.setMessageID(rs.getString("messageID"));
				// Any nonzero stored readStatus maps to true.
				cm.setRead(rs.getInt("readStatus") == 0 ? false : true);
				cm.setReceive(rs.getInt("receive") == 0 ? false : true);
				cm.setRoomID(rs.getString("roomID"));
				cm.setSentDate(rs.getLong("sentDate"));
				cm.setSentStatus(rs.getInt("sentStatus"));
				cm.setTo(rs.getString("mto"));
				cm.setType(rs.getInt("mtype"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return cm;
	}

	// There is no ORDER BY, so messages come back in the order SQLite returns them, deleted ones
	// included.
	public List<MllChatMessage> getMessagesByRoom(String roomID)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		List<MllChatMessage> chatMessages = new ArrayList<MllChatMessage>();
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatMessageInfo\" WHERE roomID = ?");
			ps.setString(1, roomID);
			rs = ps.executeQuery();
			while (rs.next())
			{
				MllChatMessage cm = new MllChatMessage();
				cm.setBody(rs.getString("mbody"));
				cm.setDel(rs.getInt("del") == 0 ? false : true);
				cm.setFrom(rs.getString("mfrom"));
				cm.setMessageID(rs.getString("messageID"));
				cm.setRead(rs.getInt("readStatus") == 0 ? false : true);
				cm.setReceive(rs.getInt("receive") == 0 ? false : true);
				cm.setRoomID(rs.getString("roomID"));
				cm.setSentDate(rs.getLong("sentDate"));
				cm.setSentStatus(rs.getInt("sentStatus"));
				cm.setTo(rs.getString("mto"));
				cm.setType(rs.getInt("mtype"));
				chatMessages.add(cm);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return chatMessages;
	}
	
	// Counts rows whose readStatus equals the unread type code by scanning in Java; a row that
	// fails to read is skipped and not counted. It returns 0 on error.
	public int countUnread(String roomID)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		int count = 0;
		ResultSet rs = null;
		try
		{
			ps = con.prepareStatement("SELECT * FROM \"MllChatMessageInfo\" WHERE roomID = ?");
			ps.setString(1, roomID);
			rs = ps.executeQuery();
			while (rs.next())
			{
				try
				{
					int readStatus = rs.getInt("readStatus");
					if(readStatus == MllChatMessageReadStatus.unread.getType())
					{
						count++;
					}
				}
				catch (Exception e)
				{
				}
			}
			return count;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, rs, ps);
		}
		return 0;
	}
	
	public int getPendingCount(String wps)
	{
		return 0;
	}
	
	// Sums over getRoomsByRoot, so rooms dropped there as duplicates or for having fewer than two
	// members add nothing to the total.
	public int getUnreadCount(String root)
	{
		int count = 0;
		List<MllChatRoom> rooms =  getRoomsByRoot(root);
		for (MllChatRoom room : rooms)
		{
			count += room.getUnReadMessageNumber();
		}
		return count;
	}
	
	// Sets every message in the room to the read code; returns the number of rows changed.
	public int markRoomMessagesRead(String roomID)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("UPDATE \"MllChatMessageInfo\" SET readStatus = ? WHERE roomID = ?");
			ps.setInt(1, MllChatMessageReadStatus.read.getType());
			ps.setString(2, roomID);
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Marks one message by messageID; returns 0 when no row has that id.
	public int markMessageRead(String id)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("UPDATE \"MllChatMessageInfo\" SET readStatus = ? WHERE messageID = ?");
			ps.setInt(1, MllChatMessageReadStatus.read.getType());
			ps.setString(2, id);
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}
	
	// Copies only sentStatus from the message, matched on its messageID.
	public int updateMessageSentStatus(MllChatMessage message)
	{
		Connection con = openConnection();
		PreparedStatement ps = null;
		try
		{
			ps = con.prepareStatement("UPDATE \"MllChatMessageInfo\" SET sentStatus = ? WHERE messageID = ?");
			ps.setInt(1, message.getSentStatus());
			ps.setString(2, message.getMessageID());
			return ps.executeUpdate();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(con, null, ps);
		}
		return 0;
	}

	// Each close sits in its own try so that one failure does not skip the rest; null arguments
	// are ignored.
	private void closeQuietly(Connection con, ResultSet rs, PreparedStatement ps)
	{
		try
		{
			if (con != null)
			{
				con.close();
			}
		}
		catch (Exception e)
		{
		}
		try
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		catch (Exception e)
		{
		}
		try
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		catch (Exception e)
		{
		}
	}
}
