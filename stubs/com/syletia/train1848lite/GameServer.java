package com.syletia.train1848lite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's server (not rebuilt): a small TCP server on loopback that answers the
 * requests of SMSNetWork (type 1, consent: 10 for a new number, 11 for one it knows) and WNetwork
 * (type 3, ranking: keeps the submitted record per number in memory and answers the sender's and
 * its rivals' records, ordered by points). Each request is a 108-byte BillcomHeader, whose
 * number field carries the sender's encoded number, then the body; each answer is a 56-byte
 * gateway header, then the answer.
 */
public class GameServer extends Thread
{
	private final ServerSocket server;
	private final Set<String> agreed = new HashSet<>();
	private final Map<String, int[]> records = new HashMap<>();

	public GameServer(int port) throws IOException
	{
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		setDaemon(true);
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	public void close() throws IOException
	{
		server.close();
	}

	@Override
	public void run()
	{
		while(!server.isClosed())
		{
			try(Socket client = server.accept())
			{
				answer(client);
			}
			catch(IOException e)
			{
			}
		}
	}

	private void answer(Socket client) throws IOException
	{
		DataInputStream in = new DataInputStream(client.getInputStream());
		byte[] header = new byte[108];
		in.readFully(header);
		String number = decode(new String(header, 44, 16, StandardCharsets.ISO_8859_1).trim());
		byte[] body = new byte[new DataInputStream(new ByteArrayInputStream(header)).readInt() - header.length];
		in.readFully(body);
		DataInputStream request = new DataInputStream(new ByteArrayInputStream(body));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[56]);
		int type = request.readInt();
		if(type == 1)
		{
			out.writeInt(agreed.add(number) ? 10 : 11);
		}
		else if(type == 3)
		{
			int[] record = new int[6];
			for(int i=0; i<record.length; i++)
				record[i] = request.readInt();
			records.put(number, record);
			List<String> board = new ArrayList<>();
			board.add(number);
			for(int i=0; i<4; i++)
			{
				String rival = request.readUTF();
				if(records.containsKey(rival) && !board.contains(rival))
					board.add(rival);
			}
			board.sort((a, b) -> records.get(b)[0] - records.get(a)[0]);
			out.writeInt(board.size());
			for(int i=0; i<board.size(); i++)
			{
				int[] row = records.get(board.get(i));
				out.writeInt(i + 1);
				out.writeUTF(board.get(i));
				for(int rank=1; rank<=5; rank++)
					out.writeInt(row[rank]);
				out.writeInt(row[0]);
			}
		}
		client.getOutputStream().write(bytes.toByteArray());
	}

	/** Undoes BillcomHeader.simpleStrEncoding: "^", the table number, then the mapped characters. */
	static String decode(String encoded)
	{
		if(encoded.length() < 2 || encoded.charAt(0) != '^')
			return encoded;
		byte[] table = BillcomHeader.simpCryptoTable[encoded.charAt(1) - '0'];
		StringBuilder plain = new StringBuilder();
		for(char ch : encoded.substring(2).toCharArray())
		{
			int index = 0;
			while(index < table.length && table[index] != ch)
				index++;
			if(index < 10)
				plain.append((char)('0' + index));
			else if(index < 36)
				plain.append((char)('A' + index - 10));
			else if(index < 62)
				plain.append((char)('a' + index - 36));
			else
				plain.append(ch);
		}
		return plain.toString();
	}

	/** Runs the server by itself: java ... GameServer [port] */
	public static void main(String[] args) throws Exception
	{
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 18480);
		System.out.println("GameServer on port " + server.getPort());
		server.run();
	}
}
