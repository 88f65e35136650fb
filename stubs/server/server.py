#!/usr/bin/env python3
"""Stand-in for the app's backend server (the one Globle.RC_URL_MAIN names).

Not the real server: a small HTTP server on this machine that keeps its records in memory, loads
them from the JSON files in seed/, and answers the app's routes from them, in the shapes the app's
code parses. Python 3 standard library only.

    python3 stubs/server/server.py [--port N] [--exit-on-stdin-close]

It prints "PORT <n>" once it listens on 127.0.0.1 (port 0, the default, picks a free one). The app
reaches it when the system properties globle.ip=http://127.0.0.1 and globle.port=<n> are set.

Routes live at /jzfpwx/a/app/<route>. Each subject's routes are in routes/<subject>.py, loaded at start:

    from server import route, db, ok, fail, page, new_id, find, save_upload, log
    @route("user/login")            # GET or POST, query and form fields alike
    def login(req):
        req.params  -> dict of the first value of each field (query, urlencoded or multipart form)
        req.files   -> dict field -> (filename, bytes) of a multipart upload
        req.user    -> the account dict of the request's token (None when the token is unknown)
        return ok(user=..., access_token=...)   # a dict, sent as JSON
    @route("bfbj/getPkhList", auth=True)   # auth: answer 203 unless the token is known

db is a dict: collection name -> list of dict records, filled from every seed/*.json file (top-level
keys are collection names). Uploaded files are kept in memory and served at /files/<name>; so is a
plain one-colour picture for every "/files/<name>" path that the seed names (a seeded photo or
banner), which a route answers at the stand-in's own address with file_url(req, path).

Test aid, not the real server's: GET /__standin/reset puts the seed data back;
GET /__standin/sms?lxdh=N answers {"code": <the last SMS code sent to N>} (it is also logged).
"""
import copy
import glob
import importlib.util
import json
import os
import random
import struct
import sys
import threading
import time
import zlib
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PREFIX = "/jzfpwx/a/app/"
ROUTES = {}
db = {}
tokens = {}   # token -> account record
sms = {}      # phone -> last code sent
uploads = {}  # name -> bytes
# the colours of the seeded pictures, taken in turn in the order of their names
COLOURS = ((0x42, 0x8B, 0xCA), (0xD9, 0x53, 0x4F), (0x5C, 0xB8, 0x5C), (0xF0, 0xAD, 0x4E),
           (0x8E, 0x44, 0xAD))
_busy = [0, 0.0]  # requests running, time the last one came
_count_lock = threading.Lock()
_lock = threading.RLock()


def log(*args):
    print("standin:", *args, file=sys.stderr, flush=True)


def route(path, auth=False):
    def wrap(fn):
        ROUTES[path] = (fn, auth)
        return fn
    return wrap


def ok(**fields):
    return dict(code=0, msg="成功", **fields)


def fail(code, msg=""):
    return {"code": code, "msg": msg}


def new_id(collection):
    """The next free numeric id of a collection, as a string."""
    ids = [int(r["id"]) for r in db.get(collection, []) if str(r.get("id", "")).isdigit()]
    return str(max(ids, default=0) + 1)


def find(collection, **match):
    """Records of a collection whose fields equal every given value (compared as strings)."""
    return [r for r in db.get(collection, [])
            if all(str(r.get(k, "")) == str(v) for k, v in match.items())]


def page(records, params, size=10):
    """The page the request asks for: 'index' (or 'pageNo') counts from 1; no index gives all."""
    index = params.get("index") or params.get("pageNo")
    if not index or not str(index).isdigit():
        return records
    start = (max(int(index), 1) - 1) * size
    return records[start:start + size]


def save_upload(req, field="file"):
    """Keeps the uploaded file of a field and returns the URL it is served at (None if absent)."""
    if field not in req.files:
        return None
    filename, data = req.files[field]
    name = "%d_%s" % (len(uploads) + 1, os.path.basename(filename or "upload.bin"))
    uploads[name] = data
    return "%s/files/%s" % (req.base, name)


def file_url(req, path):
    """A stored picture path as the app loads it: a seeded "/files/<name>" at the stand-in's own
    address; an uploaded file's URL (already whole) or an empty path as it is."""
    return req.base + path if path.startswith("/") else path


def png(rgb):
    """A small one-colour PNG picture."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\0" + bytes(rgb) * 8 for _ in range(8))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def seeded_files(value):
    """The names of the "/files/<name>" paths in a piece of seed data, however deep."""
    if isinstance(value, dict):
        return seeded_files(list(value.values()))
    if isinstance(value, list):
        return {name for v in value for name in seeded_files(v)}
    return {value[7:]} if isinstance(value, str) and value.startswith("/files/") else set()


def reset():
    with _lock:
        db.clear()
        for path in sorted(glob.glob(os.path.join(HERE, "seed", "*.json"))):
            with open(path, encoding="utf-8") as f:
                for key, value in json.load(f).items():
                    if isinstance(value, list):
                        db.setdefault(key, []).extend(copy.deepcopy(value))
                    else:
                        db[key] = copy.deepcopy(value)
        tokens.clear()
        sms.clear()
        uploads.clear()
        for i, name in enumerate(sorted(seeded_files(db))):
            uploads[name] = png(COLOURS[i % len(COLOURS)])


def quiet(seconds=0.2, limit=3.0):
    """Waits until no other request is running and none came for a moment (a test's reset must not
    race the last requests of the test before it); gives up after limit seconds."""
    end = time.time() + limit
    while time.time() < end and (_busy[0] > 1 or time.time() - _busy[1] < seconds):
        time.sleep(0.02)


def load_routes():
    sys.modules.setdefault("server", sys.modules[__name__])
    for path in sorted(glob.glob(os.path.join(HERE, "routes", "*.py"))):
        spec = importlib.util.spec_from_file_location("routes_" + os.path.basename(path)[:-3], path)
        spec.loader.exec_module(importlib.util.module_from_spec(spec))


class Request:
    def __init__(self, params, files, base):
        self.params, self.files, self.base = params, files, base
        self.user = tokens.get(params.get("token", ""))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.handle_any(b"")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.handle_any(self.rfile.read(length))

    def handle_any(self, body):
        with _count_lock:
            _busy[0] += 1
        try:
            self.answer(body)
        finally:
            with _count_lock:
                _busy[0] -= 1

    def answer(self, body):
        url = urlparse(self.path)
        if url.path != "/__standin/reset":
            _busy[1] = time.time()
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files = {}
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("application/x-www-form-urlencoded"):
            for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items():
                params.setdefault(k, v[0])
        elif ctype.startswith("multipart/form-data"):
            msg = BytesParser(policy=HTTP).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename() is not None:
                    files[name] = (part.get_filename(), part.get_payload(decode=True))
                else:
                    params.setdefault(name, part.get_payload(decode=True).decode("utf-8"))
        base = "http://%s" % self.headers.get("Host", "127.0.0.1")
        if url.path.startswith("/files/") and url.path[7:] in uploads:
            return self.send(200, uploads[url.path[7:]], "application/octet-stream")
        if url.path == "/__standin/reset":
            quiet()
            reset()
            return self.send_json({"code": 0})
        if url.path == "/__standin/sms":
            return self.send_json({"code": sms.get(params.get("lxdh"))})
        entry = ROUTES.get(url.path[len(PREFIX):]) if url.path.startswith(PREFIX) else None
        if entry is None:
            return self.send(404, b"no such route", "text/plain")
        fn, auth = entry
        with _lock:
            req = Request(params, files, base)
            if auth and req.user is None:
                return self.send_json(fail(203, "登录信息过期"))
            try:
                answer = fn(req)
            except (KeyError, ValueError) as e:
                log("bad parameters for", url.path, repr(e))
                answer = fail(204, "参数不合法！")
        self.send_json(answer)

    def send_json(self, obj):
        self.send(200, json.dumps(obj, ensure_ascii=False).encode("utf-8"),
                  "application/json;charset=UTF-8")

    def send(self, status, data, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        log(fmt % args)


# ---- the routes every subject rests on: accounts, login, password reset by SMS code ----

@route("user/login")
def login(req):
    account = req.params["account"]
    users = [u for u in db["users"] if account in (u["loginName"], u["lxdh"])]
    if not users or users[0]["password"] != req.params["password"]:
        return fail(201, "用户名或密码错误")
    token = "%032x" % random.getrandbits(128)
    tokens[token] = users[0]
    public = {k: v for k, v in users[0].items() if k != "password"}
    return ok(user=public, access_token=token)


@route("user/Sms/SendVerification")
def send_verification(req):
    phone = req.params["lxdh"]
    if not find("users", lxdh=phone):
        return fail(204, "该手机号未注册")
    code = "%06d" % random.randrange(1000000)
    sms[phone] = code
    log("SMS to %s: verification code %s" % (phone, code))
    return ok()


@route("user/Sms/updateUserPassword")
def update_user_password(req):
    phone, code = req.params["lxdh"], req.params["verifycode"]
    if not req.params["password"]:
        return fail(204, "参数不合法！")
    if sms.get(phone) is None or sms[phone] != code:
        return fail(204, "验证码错误")
    for user in find("users", lxdh=phone):
        user["password"] = req.params["password"]
    del sms[phone]
    return ok()


def main():
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 0
    reset()
    load_routes()
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    if "--exit-on-stdin-close" in sys.argv:
        threading.Thread(target=lambda: (sys.stdin.read(), server.shutdown()), daemon=True).start()
    print("PORT %d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
